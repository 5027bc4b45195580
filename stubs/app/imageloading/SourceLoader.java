// Stand-in for Glide's package-private thumbnail query type under another name: app/imageloading/ImageHeaderContext only holds it, so
// the type has no members.
package app.imageloading;

public interface SourceLoader {
}
