/*
 * Marks the app's Glide module; it overrides no Glide defaults.
 */
package com.kk.starclasspad;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideAppModule extends AppGlideModule {
}
