/*
 * Carries a code and display message through BaseException.
 */
package com.valtetor.toys52.common.exception

class NoDataException(code: Int, displayMessage: String) : BaseException(code, displayMessage)
