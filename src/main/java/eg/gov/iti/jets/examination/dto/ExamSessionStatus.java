/*
 * Maps the five exam session states to the integer codes 0 to 4, in declaration order, and maps
 * codes back to states.
 */
package eg.gov.iti.jets.examination.dto;

public enum ExamSessionStatus {

    NEW_SESSION, EXAM_GENERATED_SESSION, SESSION_PULLED, COMPLETED_SESSION, GRADE_SUBMITTED_SESSION;

    /**
     * Each constant gets its code through the switch: NEW_SESSION is 0 and GRADE_SUBMITTED_SESSION
     * is 4.
     */
    public int getStatus() {
        int result = 0;
        switch (this) {
            case NEW_SESSION:
                result = 0;
                break;
            case EXAM_GENERATED_SESSION:
                result = 1;
                break;
            case SESSION_PULLED:
                result = 2;
                break;
            case COMPLETED_SESSION:
                result = 3;
                break;
            case GRADE_SUBMITTED_SESSION:
                result = 4;
                break;
        }

        return result;
    }
    
    /**
     * Reverse lookup: 3 gives COMPLETED_SESSION. A code outside 0 to 4 matches no case and yields
     * NEW_SESSION. For every state, getStatus(state.getStatus()) returns the same constant.
     */
    public static ExamSessionStatus getStatus(int status) {
        ExamSessionStatus examSessionStatus = NEW_SESSION;
        switch (status) {
            case 0:
                examSessionStatus = NEW_SESSION;
                break;
            case 1:
                examSessionStatus = EXAM_GENERATED_SESSION;
                break;
            case 2:
                examSessionStatus = SESSION_PULLED;
                break;
            case 3:
                examSessionStatus = COMPLETED_SESSION;
                break;
            case 4:
                examSessionStatus = GRADE_SUBMITTED_SESSION;
                break;
        }

        return examSessionStatus;
    }
}
