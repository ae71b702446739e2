/*
 * Runs three drivers through main with no arguments against the DalTestSupport database, then
 * reads their rows back with the shared jdbc template and checks creator ids, column lengths and
 * that the password is not stored as given.
 */
package garnetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import eg.gov.iti.jets.examination.DalTestSupport;

import java.util.Map;

import org.junit.Test;

/**
 * Each driver run as a user runs it, then its rows read back. Rows an earlier run left are removed
 * first, since the drivers store fixed unique names.
 */
public class DriversTest extends DalTestSupport {

    @Test
    public void garneTecStoresAHeaderAndAContentTypeCreatedByUser1() {
        jdbc.update("delete from question_header where value = ?", "Test");
        jdbc.update("delete from content_type where name = ?", "Test");

        GarneTec.main(new String[0]);

        // The unboxing cast makes assertEquals compare ints; queryForObject throws if no row
        // matches.
        assertEquals(1, (int) jdbc.queryForObject("select created_by from question_header where value = ?", Integer.class, "Test"));
        assertEquals(1, (int) jdbc.queryForObject("select created_by from content_type where name = ?", Integer.class, "Test"));
    }

    @Test
    public void garneTec1StoresUserUN2WithASaltedEncodedPassword() {
        jdbc.update("delete from system_user where user_name = ?", "UN2");

        GarneTec1.main(new String[0]);

        // queryForMap needs exactly one matching row, so a leftover UN2 row would fail here.
        Map<String, Object> row = jdbc.queryForMap("select uuid, password, salt from system_user where user_name = ?", "UN2");
        // Only proves the plain password "123" was not stored as is.
        assertNotEquals("123", row.get("password"));
        assertEquals(240, ((String) row.get("salt")).length());
        assertEquals(40, ((String) row.get("uuid")).length());
    }

    @Test
    public void garneTec11StoresACategoryStampedWithTestadmin() {
        jdbc.update("delete from question_category where name = ?", "aaadsafas2sa");

        GarneTec11.main(new String[0]);

        Map<String, Object> row = jdbc.queryForMap("select uuid, creation_date, created_by from question_category where name = ?", "aaadsafas2sa");
        assertEquals(40, ((String) row.get("uuid")).length());
        assertNotNull(row.get("creation_date"));
        // Compares the boxed Integer 1 by equals, so a created_by read back as another number type
        // fails.
        assertEquals(1, row.get("created_by"));
    }
}
