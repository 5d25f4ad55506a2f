/*
 * Converts an InteractionDto into an InteractionModel, turning each missing string into an empty
 * string and each missing float into 0. It also reads, from the interaction status table of the
 * Room database, the value the user already gave for that interaction. That value is passed into
 * the model, or null is passed when there is no database, DAO or row. A null DTO yields a null
 * model.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDto;
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel;

public abstract class InteractionDtoMapper {
    public static final InteractionModel toInteractionModel(InteractionDto dto) {
        String interactedValue = null;
        InteractionModel model = null;
        if (dto != null) {
            String id = dto.getId();
            String emptyId = "";
            // A null id, type, URL, design overrides or init data becomes an empty string, so the
            // model is never given null text for these.
            String modelId = id == null ? "" : id;
            String type = dto.getType();
            String modelType = type == null ? "" : type;
            String htmlUrl = dto.getHtmlUrl();
            String modelHtmlUrl = htmlUrl == null ? "" : htmlUrl;
            Float topOffset = dto.getTopOffset();
            // Offsets and relative sizes default to 0.0F. For example, a null topOffset gives
            // topOffsetValue 0.0F.
            float topOffsetValue = topOffset != null ? topOffset.floatValue() : 0.0F;
            Float startOffset = dto.getStartOffset();
            float startOffsetValue = startOffset != null ? startOffset.floatValue() : 0.0F;
            Float relativeHeight = dto.getRelativeHeight();
            float relativeHeightValue = relativeHeight != null ? relativeHeight.floatValue() : 0.0F;
            Float relativeWidth = dto.getRelativeWidth();
            float relativeWidthValue = relativeWidth != null ? relativeWidth.floatValue() : 0.0F;
            String designOverrides = dto.getDesignOverrides();
            String modelDesignOverrides = designOverrides == null ? "" : designOverrides;
            String initData = dto.getInitData();
            String modelInitData = initData == null ? "" : initData;
            BlazeDatabase database = BlazeDatabase.Companion.instance();
            if (database != null) {
                InteractionStatusDao interactionStatusDao = database.getInteractionStatusDao();
                if (interactionStatusDao != null) {
                    String interactionId = dto.getId();
                    // A null id is queried as an empty string, which matches the empty id the
                    // model itself receives.
                    String queryId = interactionId != null ? interactionId : emptyId;
                    // The DAO is cast to InteractionStatusDaoImpl so the query can run against its
                    // __db field. Any other implementation fails here with ClassCastException.
                    InteractionStatusDaoImpl daoImpl = (InteractionStatusDaoImpl) interactionStatusDao;
                    // Reads the value the user already gave for this interaction, if any
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT interacted_value FROM interactions_status WHERE interaction_id == ?",
                            1);
                    query.bindString(1, queryId);
                    // Room throws here if this runs inside a suspending transaction, so this
                    // method must not be called from one.
                    daoImpl.__db.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(daoImpl.__db, query, false, null);
                    try {
                        // Only the first row is read. No row, or a NULL column, leaves
                        // interactedValue null.
                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                            interactedValue = cursor.getString(0);
                        }
                    } finally {
                        // The cursor and the query are released in finally, so an exception while
                        // reading does not leave them open.
                        cursor.close();
                        query.release();
                    }
                }
            }
            model = new InteractionModel(modelId, modelType, modelHtmlUrl, topOffsetValue, startOffsetValue,
                    relativeHeightValue, relativeWidthValue, modelDesignOverrides, modelInitData, interactedValue);
        }
        return model;
    }
}
