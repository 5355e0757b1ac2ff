/*
 * Robolectric test in which a service-man account opens the card manager from its home and checks
 * that the list holds one row per VipCardDetailed row for shop 1. It also checks the card number
 * and customer columns of two of those rows.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dc.smalllivinghall.activity.CardManagerActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP cards of the service man's shop, with who activated them. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    @Test
    public void listsTheShopsCards() throws Exception {
        ServiceManMainActivity home = Program.signIn(Program.login(), "13900000002", "123456");
        Program.click(home, R.id.ivCardManager);
        CardManagerActivity cards = Program.next(home);
        ListView list = cards.findViewById(R.id.lvData);
        // Shop 1 is the service man's shop, so only its cards are counted.
        int cardsOfShop1 = Program.running.tables().where("VipCardDetailed", c -> c.getIntValue("shop") == 1).size();
        // The wait covers both the adapter being set and the data arriving, so the count is never
        // read from an empty list.
        Program.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == cardsOfShop1);
        assertEquals("VIP0001", Program.rowText(list, 0, R.id.tvCardNo));
        // The customer column shows the activating customer's phone number.
        assertEquals("13800000001", Program.rowText(list, 0, R.id.tvCustomerName));
        assertEquals("VIP0003", Program.rowText(list, 2, R.id.tvCardNo));
    }
}
