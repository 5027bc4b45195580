// Stand-in for ML Kit's InputImage (ML Kit is not on the class path) under its copy's name: what CardDataClient processes; nothing shows its members.
package requests;

public abstract class RecordRequest {
}
