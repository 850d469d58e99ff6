package com.lorvono.ttwg.ui.mine;

import com.lorvono.ttwg.bean.response.UserFortuneResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Shows the income figures and the rank icons. The fortune is kept for the wealth screen.
 */
class UserFortuneCallback extends HttpResponseCallback<String> {

    final MineFragment fragment;

    UserFortuneCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        UserFortuneResponse fortuneResponse = fragment.responseParser.parse(data, UserFortuneResponse.class);
        if (fortuneResponse == null || !fortuneResponse.isSuccess() || fortuneResponse.getData() == null) {
            return;
        }
        fragment.userFortune = fortuneResponse.getData();
        fragment.bindUserFortune(fragment.userFortune);
        fragment.renderRank(fragment.userFortune.getRankPoints());
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
    }

    @Override
    protected void onFinish(HttpResponse response) {
        fragment.getBaseActivity().hideLoading();
    }
}
