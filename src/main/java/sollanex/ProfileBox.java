/*
 * 'prof' box that passes the optional profile indication and compatibility on to ProfileBaseBox.
 */
package sollanex;

public final class ProfileBox extends ProfileBaseBox {


    public ProfileBox() {
        super(new BoxHeader("prof"));
    }

    public ProfileBox(int profileIndication, int profileCompatibility) {
        super(new BoxHeader("prof"), profileIndication, profileCompatibility);
    }
}
