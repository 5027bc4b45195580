// Stand-in for the MP4 muxer's base of ProfileBox under its renamed name: the header and two values it is built with (no file shows how they are written, so it is no Box).
package sollanex;

public class ProfileBaseBox {
    public final BoxHeader header;
    public int profileIndication;
    public int profileCompatibility;

    public ProfileBaseBox(BoxHeader header) {
        this.header = header;
    }

    public ProfileBaseBox(BoxHeader header, int profileIndication, int profileCompatibility) {
        this.header = header;
        this.profileIndication = profileIndication;
        this.profileCompatibility = profileCompatibility;
    }
}
