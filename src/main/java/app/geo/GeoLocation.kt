/*
 * Has no state; toString always reports latitude 0.0 and longitude 0.0.
 */
package app.geo

class GeoLocation {

    override fun toString(): String = "GeoLocation(latitude=0.0, longitude=0.0)"
}
