// Stand-in for CameraX camera2's CameraEventCallback (gone from CameraX 1.5) under another name: the element type of CameraConfigList; nothing calls its members.
package app.camera2;

public abstract class ApduCommandType {
}
