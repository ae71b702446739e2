package eg.gov.iti.jets.examination.dal.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Type-level constraint: the listed properties must not hold a value that another stored record of
 * classType already holds. id names the property that identifies the object itself.
 */
@Documented
@Constraint(validatedBy = UniqueValidator.class)
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface UniqueFields {

    /**
     * Used when a violation gives no message of its own.
     */
    String message() default "value already exists";

    /**
     * Bean Validation requires groups and payload on every constraint annotation.
     */
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * Only stored records of this type are compared.
     */
    Class<?> classType();

    String id();

    /**
     * Each listed property is checked on its own.
     */
    String[] properties();
}
