/*
 * Registers a two-contact content provider under the contacts authority, so ContactActivity reads
 * its phone book from the test. The test waits until the list has four rows and a bound holder at
 * position 3. Tapping that row must finish with RESULT_OK and the contact's number, with its
 * spaces and dash removed.
 */
package com.syririo.linahu.alidriver.module.common;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syririo.linahu.alidriver.module.certificate.CertificateCarOwnerActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking a contact: the phone book is listed under initials and a tick returns the number. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** The phone book: two contacts. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so the screen has to ask for exactly two
            // columns, name first and number second, to match these rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The spaces and dash in this number must be gone from the returned "mobile" value.
            cursor.addRow(new Object[]{"王五", "138 0000-0002"});
            cursor.addRow(new Object[]{"Amy", "13900000003"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tickedContactIsReturned() throws Exception {
        // Registering under ContactsContract.AUTHORITY routes the screen's contact queries to
        // PhoneBook.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        Activity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcvContact);
        // Four rows come from two contacts listed under initials; the holder check makes sure row
        // 3 is laid out before it is tapped.
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        // Row 3 must be 王五's, since the expected result is his number.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.clContact).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13800000002", shadowOf(screen).getResultIntent().getStringExtra("mobile"));
    }
}
