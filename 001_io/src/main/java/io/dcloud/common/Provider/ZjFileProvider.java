/*
 * Adds nothing to the support library FileProvider; all behaviour comes from the parent.
 */
package io.dcloud.common.Provider;

import android.support.v4.content.FileProvider;

public class ZjFileProvider extends FileProvider {

}
