/*
 * Declares the main activity's contract. The model, MainApi, reads config, defaults and exchange
 * center, loads items by a list of String codes, pages user messages and runs a search, all as raw
 * Strings. The view receives typed channel and user-message responses.
 */
package com.mh.movie.core.mvp.contract.main;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.ChannelResponse;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Main screen: what its presenter asks of the view and of the model.
 */
public interface MainContract {
    interface MainView extends IView {
        void showChannels(ChannelResponse channelResponse);
        void showUserMessages(UserMessageResponse userMessageResponse);
    }

    interface MainApi extends IModel {
        Observable<String> getExchangeCenter();
        /**
         * lastTime is passed as a String rather than a number, so its format must match what the
         * caller stored from an earlier reply.
         */
        Observable<String> getUserMessages(int messageType, String lastTime);
        Observable<String> loadByIds(List<String> codes);
        Observable<String> loadConfig();
        Observable<String> loadDefault();
        /**
         * Page comes before keyword here, the reverse of SearchContract.search, and there is no
         * type or page size.
         */
        Observable<String> search(int page, String keyword);
    }
}
