package com.lorvono.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The login check of the older program (LoginActivity.loginWithPassword): the profile with the
 * mobile number is read from the content store, and the password typed is checked against the
 * stored one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProfileLoginTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static List profilesByMobile(String mobile) {
        // the query LoginActivity.findProfilesByMobile makes
        return QueryBuilder.from("Profile").table("profile").where("mobile", "=", mobile)
                .where("type", "=", "wxuser").offset(0).limit(1).list();
    }

    @Test
    public void passwordIsCheckedAgainstTheStoredProfile() {
        List profiles = profilesByMobile("13800000001");
        assertEquals(1, profiles.size());
        ProfileRecord profile = (ProfileRecord) profiles.get(0);
        assertEquals("1001", profile.profileId);
        assertEquals("Ann", profile.nickname);

        assertTrue(ProfileRecord.checkPassword(profile.password, "123456"));
        assertFalse(ProfileRecord.checkPassword(profile.password, "654321"));
        assertTrue(profilesByMobile("13900000000").isEmpty());
    }
}
