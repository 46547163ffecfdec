package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * The exercise categories (ActPhysicalActivity): table "exercises" (name, description, imgUrl,
 * bannerImgUrl, subCategory [{name, htmlUrl}]).
 */
public class getExerciseDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return DietPlans.details(records.where("exercises"));
    }
}
