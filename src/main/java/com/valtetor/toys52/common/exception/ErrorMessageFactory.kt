/*
 * Chooses the text to show for a BaseException from its code. Most known codes replace the
 * exception's displayMessage with a fixed string resource. For 400 and 500 the displayMessage is
 * kept when it is not empty, and the resource string is used only as a fallback. Codes without a
 * case keep the displayMessage. Any result that is still empty falls back to error_server, so the
 * method returns a non-empty string whenever that resource is non-empty.
 */
package com.valtetor.toys52.common.exception

import android.content.Context
import android.text.TextUtils
import com.valtetor.toys52.R

object ErrorMessageFactory {
  fun getErrorMessage(context: Context, exception: BaseException): String? {
    val code = exception.code
    var errorMessage: String? = exception.displayMessage
    if (code == BaseException.codeHttp) {
      errorMessage = context.resources.getString(R.string.error_http)
    } else if (code == BaseException.codeServer) {
      errorMessage = context.resources.getString(R.string.error_server)
    } else if (code == BaseException.codeSocketTimeout) {
      errorMessage = context.resources.getString(R.string.error_socket_timeout)
    } else if (code == BaseException.codeSocketUnreachable) {
      errorMessage = context.resources.getString(R.string.error_socket_unreachable)
    } else if (code == BaseException.codeBadRequest) {
      // Example: code 400 with displayMessage "bad field" returns "bad field"; with an empty
      // displayMessage it returns error_http_400.
      if (TextUtils.isEmpty(errorMessage)) errorMessage =
        context.resources.getString(R.string.error_http_400)
    } else if (code == BaseException.codeForbidden) {
      errorMessage = context.resources.getString(R.string.error_http_403)
    } else if (code == BaseException.codeNotFound) {
      errorMessage = context.resources.getString(R.string.error_http_404)
    } else if (code == BaseException.codeInternal) {
      if (TextUtils.isEmpty(errorMessage)) errorMessage =
        context.resources.getString(R.string.error_http_500)
    } else if (code == BaseException.codeBadGateway) {
      errorMessage = context.resources.getString(R.string.error_http_502)
    } else if(code== BaseException.codeLoginRequired){
      errorMessage = context.resources.getString(R.string.login_please)
    } else if(code== BaseException.codeSystem){
      errorMessage = context.resources.getString(R.string.error_system)
    } else if(code== BaseException.codeAccountFreeze){
      errorMessage = context.resources.getString(R.string.error_account_freeze)
    }
    else if(code== BaseException.codeNoPermission){
      errorMessage = context.resources.getString(R.string.error_api_no_perission)
    } else if(code== BaseException.codeLogin){
      errorMessage = context.resources.getString(R.string.error_login)
    } else if(code== BaseException.codeToken){
      errorMessage = context.resources.getString(R.string.error_token)
    }
    else if(code== BaseException.codeNoData){
      errorMessage = context.resources.getString(R.string.no_data)
    }
    else {
      // Covers the other codes, such as codeGeneric, codeNetwork, codeIo, codeParse and
      // codeMethodNotAllowed.
      errorMessage = exception.displayMessage
    }
    // Example: code 6 with a null displayMessage ends here and returns error_server.
    if (TextUtils.isEmpty(errorMessage)) {
      errorMessage = context.resources.getString(R.string.error_server)
    }
    return errorMessage
  }
}
