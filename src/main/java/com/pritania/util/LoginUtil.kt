/*
 * Builds the string map for a third-party login: the entity's openId is sent as deviceId,
 * alongside its uid, iconUrl, platform enum name and the app's package name.
 */
package com.pritania.util

import android.content.Context

import com.pritania.plugs.login.ThreePlatformUserInfoEntity

object LoginUtil {
    /**
     * The form of app/appLogin for the given user.
     */
    fun getLoginParameter(entity: ThreePlatformUserInfoEntity, context: Context): HashMap<String, String> {
        return hashMapOf(
            "deviceId" to entity.openId,
            "uid" to entity.uid,
            "iconUrl" to entity.iconUrl,
            "platform" to entity.loginPlatform.name,
            "packageName" to context.packageName
        )
    }
}
