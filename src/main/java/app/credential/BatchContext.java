package app.credential;

import android.content.Context;

import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;

/**
 * What AndroidBasicMcbpDatabase hands every table of the SDK database when it initializes: the
 * context, the database crypto, the shared open helper and the optional incident service.
 */
public final class BatchContext {
    public final Context context;
    public final DatabaseCrypto databaseCrypto;
    public final DatabaseHelper databaseHelper;
    public final SecurityIncidentService securityIncidentService;

    public BatchContext(Context context, DatabaseCrypto databaseCrypto, DatabaseHelper databaseHelper,
                        SecurityIncidentService securityIncidentService) {
        this.context = context;
        this.databaseCrypto = databaseCrypto;
        this.databaseHelper = databaseHelper;
        this.securityIncidentService = securityIncidentService;
    }
}
