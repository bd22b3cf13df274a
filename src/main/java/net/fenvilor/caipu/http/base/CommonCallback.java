/*
 * Turns Retrofit's two callbacks into onSuccess, onFail and onComplete for replies carrying
 * ICommonRes status fields. A delivered body counts as success only when its code equals the exact
 * string E00000000; any other code goes to onFail with the body's code and msg. Transport failures
 * also reach onFail, and onComplete runs after whichever branch ran, so shared cleanup belongs
 * there.
 */
package net.fenvilor.caipu.http.base;

import net.fenvilor.caipu.entity.response.ICommonRes;
import net.fenvilor.caipu.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调逻辑处理
 */
public abstract class CommonCallback<T extends ICommonRes> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        LogUtil.outLogDetail("AAA", "onResponse")  ;
        T body = response.body();
        // A null body, as Retrofit gives for non-2xx replies, goes to onFail with the HTTP status.
        if (body != null) {
            String code = body.code;
            String desc = body.msg;
            // ICommonRes starts code as an empty string, so a body lacking the field goes to
            // onFail rather than failing here.
            if (code.equals("E00000000")) {
                onSuccess(call,response);
            } else {
                onFail(call,code, desc);
            }
        } else {
            onFail(call, String.valueOf(response.code()), response.message());
        }
        // Reached only once onSuccess or onFail returns; an exception thrown from either skips
        // onComplete.
        onComplete();
    }

    /**
     * 请求成功，获取到返回的数据
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        LogUtil.outLogDetail("AAA", "onFailure")  ;
        onFail(call, null, t.getMessage());
        onComplete();
    }

    /**
     * 请求完成
     */
    public abstract void onComplete();

    /**
     * 请求到数据，但是返回code不正确的时候回调该方法; 非2xx时code为HTTP状态码, 网络失败时code为null
     */
    public abstract void onFail(Call<T> call,String code, String desc);
}
