package documents

/**
 * The kinds of file the legacy verification flow uploads, per document and address country; the
 * upload sends the constant's name as the file's type.
 */
enum class DocumentType {
    ID_FRONT_BG,
    ID_BACK_BG,
    ID_FRONT_UK,
    ID_BACK_UK,
    ID_FRONT_OTHER,
    ID_BACK_OTHER,
    ID_FRONT_UK_OTHER_2,
    ID_BACK_UK_OTHER_2,
    UTILITY_BILL_UK,
    UTILITY_BILL_OTHER,
    UTILITY_BILL_UK_OTHER_2,
    BANK_STATEMENT_UK_OTHER_2,
    SELFIE
}
