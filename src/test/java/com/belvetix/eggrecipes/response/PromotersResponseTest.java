/*
 * Checks the text that PromotersResponse.toString builds. With no Ads set it prints the ads entry
 * as null, and with an Ads set it lists the message and each listed key with the values set here.
 */
package com.belvetix.eggrecipes.response;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class PromotersResponseTest {
    @Test
    public void printsEveryKeyOfTheResponseAndItsAds() {
        PromotersResponse response = new PromotersResponse();
        assertTrue(response.toString().contains("ads = null"));

        // Ads is an inner class, so it needs an enclosing response to be created.
        PromotersResponse.Ads ads = response.new Ads();
        ads.setId("7");
        ads.setStatus("1");
        response.setAds(ads);
        response.setMessage("ok");
        String text = response.toString();
        for (String key : new String[]{"message = ok", "error", "startapp_ad_id", "id = 7",
                "admob_native_ad_id", "myapps_id", "status = 1", "admob_full_ad_id",
                "admob_banner_ad_id", "admob_video_ad_id"}) {
            // The key is passed as the assert message, so a failure names the missing entry.
            assertTrue(key, text.contains(key));
        }
    }
}
