// Stand-in for the result type of an ML Kit detector (ML Kit is not on the class path) under its copy's name: CardDataClient's task lists these; nothing shows its members.
package records;

public abstract class DataRecord {
}
