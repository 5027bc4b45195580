// Stand-in for CameraX's VideoCapture under its shortened name (the real class is final; its callers show no member): the use case of a video output of type T.
package f0

class s0_2<T : w0_2>
