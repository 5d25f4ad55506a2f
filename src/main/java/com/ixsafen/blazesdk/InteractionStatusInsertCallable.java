/*
 * Inserts one InteractionStatus through the owning DAO's insertion adapter inside a database
 * transaction. It returns the new row id as a Long.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

import java.util.concurrent.Callable;

public final class InteractionStatusInsertCallable implements Callable {

    public final InteractionStatusDaoImpl owner;
    public final InteractionStatus status;

    public InteractionStatusInsertCallable(InteractionStatusDaoImpl dao, InteractionStatus status) {
        this.owner = dao;
        this.status = status;
    }

    @Override
    public final Object call() {
        this.owner.database.beginTransaction();
        try {
            long insertAndReturnId = this.owner.insertionAdapter.insertAndReturnId(this.status);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in the finally block ends the transaction without committing
            // it.
            this.owner.database.setTransactionSuccessful();
            return Long.valueOf(insertAndReturnId);
        } finally {
            this.owner.database.endTransaction();
        }
    }
}
