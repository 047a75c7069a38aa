/*
 * Declares an app-level Glide module that Glide's annotation processor discovers at build time.
 */
package com.pelnolor.afusekt.tools

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The empty body keeps Glide's default options and components.
 */
@GlideModule
class OkHttpAppGlideModule: AppGlideModule()
