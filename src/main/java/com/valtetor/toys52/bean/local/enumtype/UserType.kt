/*
 * Plain enum of two constants, MINE and USERS, with no integer code or lookup.
 */
package com.valtetor.toys52.bean.local.enumtype

enum class UserType {
    MINE, USERS
}
