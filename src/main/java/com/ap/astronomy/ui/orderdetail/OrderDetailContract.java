package com.ap.astronomy.ui.orderdetail;

import com.ap.astronomy.entity.OrderDetailEntity;

/**
 * Views of the order detail screens.
 */
public interface OrderDetailContract {
    /**
     * ProfessionalDetailPresenter reports here: either the entity or an error message.
     */
    interface ProfessionalDetailView {
        void getDetailSuccess(OrderDetailEntity entity);

        void showFails(String msg);
    }
}
