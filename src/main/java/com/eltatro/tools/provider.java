/*
 * Empty subclass; all file-sharing behaviour comes from androidx FileProvider.
 */
package com.eltatro.tools;

import androidx.core.content.FileProvider;

public class provider extends FileProvider {
}
