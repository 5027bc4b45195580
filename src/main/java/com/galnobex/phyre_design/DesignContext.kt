/*
 * Holds an Android Context in a wrapper class that declares nothing else.
 */
package com.galnobex.phyre_design

import android.content.Context

class DesignContext(val context: Context) {

}
