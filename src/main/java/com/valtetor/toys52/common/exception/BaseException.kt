/*
 * Defines the error code table and an exception that carries a code and a user-facing message.
 * Codes below 10 and from 10000 up are the app's own, while 400 to 502 match HTTP status values.
 * ErrorMessageFactory turns a code into a displayable string.
 */
package com.valtetor.toys52.common.exception

/**
 * 错误编码：细节
 * 0:成功
 * 2:Http错误
 * 3:Server错误

 */
open class BaseException: Exception {

    /**
     * Apart from codeOk these are var, so comparisons use whatever value a code holds at call
     * time.
     */
    companion object{
        val codeOk = 0
        var codeGeneric = 1
        var codeHttp = 2
        var codeServer = 3
        var codeNetwork = 4
        var codeIo = 5
        var codeParse = 6
        var codeSocketTimeout = 7
        var codeSocketUnreachable = 8
        var codeNoData = 9

        var codeSystem = 10000

        var codeLogin = 10001
        var codeNoPermission = 10002
        var codeAccountFreeze = 10003
        var codeToken = 10010

        var codeLoginRequired = 401

        var codeBadRequest = 400
        var codeForbidden = 403
        var codeNotFound = 404
        var codeMethodNotAllowed = 405
        var codeInternal = 500
        var codeBadGateway = 502
        /**
         * True only for codeToken (10010) and codeLoginRequired (401).
         */
        fun isAuthFailure(baseException: BaseException): Boolean{
            return baseException.code == codeToken || baseException.code == codeLoginRequired
        }
    }

    var code:Int = 0
    var displayMessage:String? = null

    constructor(): super()

    /**
     * The Exception message stays null here; only the three-argument constructor sets it.
     */
    constructor(code:Int,displayMessage:String): super(){
        this.code = code
        this.displayMessage = displayMessage
    }

    constructor(message: String, code:Int,displayMessage:String):super(message){
        this.code = code
        this.displayMessage = displayMessage
    }
}
