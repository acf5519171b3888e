/*
 * Abstract DialogInterface click listener type that declares no members of its own.
 */
package com.evmelio.spells;

import android.content.DialogInterface;

abstract class AbstractDialogClickListener implements DialogInterface.OnClickListener {
}
