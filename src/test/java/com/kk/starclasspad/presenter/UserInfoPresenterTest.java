package com.kk.starclasspad.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kk.framework.model.UserInfoBean;
import com.kk.starclasspad.R;
import com.kk.starclasspad.StubServerTestBase;
import com.kk.starclasspad.util.AppPreferences;

import org.junit.Test;

public class UserInfoPresenterTest extends StubServerTestBase {

    @Test
    public void childProfileIsSavedAndLoadedBack() throws Exception {
        login(PHONE);
        ProfileListener listener = new ProfileListener();
        UserInfoPresenter2 presenter = new UserInfoPresenter2(listener);
        assertEquals(text(R.string.update_success),
                nextToast(() -> presenter.updateUserInfo("小明", "1", "2016-05-01", "files/pictures/teacher.png")));
        assertTrue(listener.updated);

        presenter.loadUserInfo();
        await(() -> listener.received != null);
        assertEquals("小明", listener.received.getData().getStudentName());
        assertEquals(1, listener.received.getData().getGender());
        assertEquals("2016-05-01", AppPreferences.getInstance().getUserInfo().getBirthday());

        // the home header loads the same profile
        HeaderView header = new HeaderView();
        new UserInfoPresenter(header).loadUserInfo();
        await(() -> header.loaded != null);
        assertEquals(1, header.loaded.getData().getHasCompleteInfo());
        assertEquals("小明", AppPreferences.getInstance().getUserInfo().getStudentName());
    }

    static class ProfileListener implements UserInfoListener {
        boolean updated;
        UserInfoBean received;

        @Override
        public void onUserInfoReceived(UserInfoBean userInfoBean) {
            received = userInfoBean;
        }

        @Override
        public void onUserInfoEmpty() {
            updated = true;
        }
    }

    static class HeaderView implements UserInfoView {
        UserInfoBean loaded;

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onUserInfoLoaded(UserInfoBean bean) {
            loaded = bean;
        }

        @Override
        public void onUserInfoFailed() {
        }
    }
}
