package app.camera.capture2;

/** A request to process one captured image; the processing packets pair it with its image. */
public class f_2 {
}
