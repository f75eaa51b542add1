// Stand-in for the app base's user profile.
package com.yy.appbase.data

class UserInfoBean(val uid: Long, val avatar: String?)
