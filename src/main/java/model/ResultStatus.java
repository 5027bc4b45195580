package model;

/** Outcome of a provisioning, reported back to CMS-D by its name. */
public enum ResultStatus {
    SUCCESS,
    ERROR
}
