/*
 * Checked exception that carries the path of a file that could not be turned into a bitmap and
 * builds its message from that path.
 */
package com.galnobex.sync;

public class BitmapNotFoundException extends Exception {

    public final String filePath;

    public BitmapNotFoundException(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final String getMessage() {
        // For path "/a.png" this gives "Bitmap from filepath '/a.png' cannot be created!"; a
        // newline and the superclass message follow only when that message is non-null.
        return "Bitmap from filepath '" + filePath + "' cannot be created!"
                + (super.getMessage() != null ? "\n" + super.getMessage() : "");
    }


}
