package constants;

/** The result word a CMS-D PIN operation answers with when it went through. */
public enum CmsDResult {
    success
}
