package eg.gov.iti.jets.examination.dal.dao;

import eg.gov.iti.jets.examination.dal.pojo.Question;
import eg.gov.iti.jets.examination.dal.pojo.QuestionCategory;
import eg.gov.iti.jets.examination.dal.pojo.QuestionComplexity;

import java.util.List;
import java.util.Set;

/**
 * The Home Class of Question POJO
 *
 */
public interface QuestionHome extends AbstractHome<Question> {



    /**
     * retrieve all the Permanent question by its Complexity and Categories
     * @param categories the question categories to filter by
     * @param questionComplexity the question complexity to filter by
     * @return is list of all questions filtered by given categories and question complexity
     */
    public List<Question> retrieveAllPermentantByQuestionComplexity(Set<QuestionCategory> categories , QuestionComplexity questionComplexity);

    /**
     * retrieve all the Not Permanent question by its Complexity and Categories
     * @param categories the question categories to filter by
     * @param questionComplexity the question complexity to filter by
     * @return is list of all questions filtered by given categories and question complexity
     */
    public List<Question> retrieveAllNotPermentantByQuestionComplexity(Set<QuestionCategory> categories , QuestionComplexity questionComplexity);

}
