package com.kk.starclasspad.build;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlTest {

    @Test
    public void onlyTheReleaseServerIsProduction() {
        try {
            for (String type : new String[]{ServerUrl.DEBUG_TYPE, ServerUrl.QA_TYPE, ServerUrl.BETA_TYPE}) {
                ServerUrl.setServerType(type);
                assertFalse(type, ServerUrl.isProduction());
            }
            ServerUrl.setServerType(ServerUrl.RELEASE_TYPE);
            assertTrue(ServerUrl.isProduction());
        } finally {
            ServerUrl.setServerType(ServerUrl.QA_TYPE); // the default channel's type, as the other tests expect
        }
    }
}
