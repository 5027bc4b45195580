/*
 * When called, takes the DAO's kyc_limits delete statement from a, runs t on it between the
 * database's c and o calls, and in a finally block calls k and passes the statement to d even if t
 * throws; it returns null.
 */
package app.kyc2;

import java.util.concurrent.Callable;

import x5.f_2;

public final class DeleteLimitsCallable implements Callable<Object> {

    public final KycDao dao;

    public DeleteLimitsCallable(KycDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        KycDao dao = this.dao;
        DeleteKycLimitsStatement deleteStatement = dao.deleteLimitsStatement;
        f_2 statement = deleteStatement.a();
        dao.database.c();
        try {
            statement.t();
            dao.database.o();
        } finally {
            dao.database.k();
            deleteStatement.d(statement);
        }
        return null;
    }
}
