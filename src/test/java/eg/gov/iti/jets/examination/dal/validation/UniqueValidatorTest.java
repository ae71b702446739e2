/*
 * Runs the context's bean validator over objects carrying @UniqueFields. A value already held by
 * another stored row yields a violation of that constraint, while a row keeping its own value
 * passes because its id matches the row that holds the value. Both a stored entity and a plain
 * class listing two properties are checked.
 */
package eg.gov.iti.jets.examination.dal.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eg.gov.iti.jets.examination.DalTestSupport;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @UniqueFields through the context's validator, which creates UniqueValidator with its homes.
 */
public class UniqueValidatorTest extends DalTestSupport {

    @Autowired
    private Validator validator;

    @Test
    public void aNameAnotherRowHoldsIsRefusedAndARowKeepingItsOwnNamePasses() {
        QuestionCategory stored = storedCategory();

        // The clash has a null id and the stored category's name, so the stored row counts as
        // another row holding that name.
        QuestionCategory clash = new QuestionCategory(null, stored.getName(), "clash", null, false, null);
        Set<ConstraintViolation<QuestionCategory>> violations = validator.validate(clash);
        assertEquals(1, violations.size());
        // The single violation is identified by its annotation type, which shows it comes from
        // UniqueFields and not from another constraint on the entity.
        assertEquals(UniqueFields.class, violations.iterator().next().getConstraintDescriptor().getAnnotation().annotationType());

        // The stored category itself passes: the row holding its name is its own, found through
        // its id.
        assertTrue(validator.validate(stored).isEmpty());

        // A free first name does not hide a taken second one: any listed property can trigger the
        // violation.
        assertEquals(1, validator.validate(new TwoNames(unique("free"), stored.getName())).size());
    }

    /** Two properties checked against the stored category names. */
    @UniqueFields(classType = QuestionCategory.class, id = "id", properties = { "first", "second" })
    public static class TwoNames {

        private final String first;
        private final String second;

        TwoNames(String first, String second) {
            this.first = first;
            this.second = second;
        }

        // Always null, so every stored row with a matching name counts as another row.
        public Integer getId() {
            return null;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}
