/*
 * Declares a Glide module that adds nothing to BaseGlideModule.
 */
package com.talvaren.android.common_for_app.paginationCall;

import app.glide.BaseGlideModule;

public class PaginationGlideModule extends BaseGlideModule {
}
