/*
 * Declares the callbacks for the celestial body list and detail screens. The list view gets type
 * and list loads; the detail view gets detail, comment page, posted comment and like results. Each
 * has showFails for errors.
 */
package com.ap.astronomy.ui.aster;

import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;

/**
 * Views of the celestial body screens.
 */
public interface AsterContract {
    interface AsterView {
        void getAsterTypeSuccess(AsterTypeEntity entity);

        void showFails(String msg);

        /** loadType: 1 refresh, 2 first load, 3 load more */
        void getAsterSuccess(AsterListEntity entity, int loadType);
    }

    interface AsterDetailView {
        void getDetailSuccess(AsterDetailEntity entity);

        void showFails(String msg);

        void getCommentDataSuccess(ComCommentEntity entity);

        void commentSuccess();

        /**
         * position is the row index the caller passed to the like request, echoed back so the view
         * updates that row.
         */
        void likeCommentSuccess(CommentLikeEntity entity, int position);
    }
}
