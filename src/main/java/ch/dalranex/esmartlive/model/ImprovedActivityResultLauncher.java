package ch.dalranex.esmartlive.model;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Wraps an AndroidX ActivityResultLauncher so the result callback can be replaced after
 * registration.
 */
public class ImprovedActivityResultLauncher<Input,Result> {
    private final ActivityResultLauncher launcher;
    private OnActivityResult<Result> onActivityResult;

    private ImprovedActivityResultLauncher(ActivityResultCaller caller, ActivityResultContract<Input,Result> contract, final OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
        // AndroidX requires registration before the caller reaches STARTED, so create instances
        // during component setup. The lambda reads the field when the result arrives, so the most
        // recently set callback receives it.
        this.launcher = caller.registerForActivityResult(contract, o -> {
            callOnActivityResult((Result) o);
        });
    }

    private void callOnActivityResult(Result o) {
        // With no callback set, the result is dropped.
        if (onActivityResult != null) {
            onActivityResult.onActivityResult(o);
        }
    }

    /**
     * @param caller A ComponentActivity or Fragment (from AndroidX dependencies).
     * @param contract The contract mapping the input to the result, e.g. {@link ActivityResultContracts.StartActivityForResult}.
     * @param onActivityResult What do if the result of activity/operations comes back.
     * @param <Input> The data type you will pass into your ActivityResult obj.
     * @param <Result> The data type you expect to be returned.
     */
    public static <Input,Result> ImprovedActivityResultLauncher<Input,Result> registerForActivityResult(ActivityResultCaller caller, ActivityResultContract<Input,Result> contract, final OnActivityResult<Result> onActivityResult) {
        return new ImprovedActivityResultLauncher<>(caller,contract,onActivityResult);
    }

    /**
     * @param caller A ComponentActivity or Fragment (from AndroidX dependencies).
     * @param contract The contract mapping the input to the result, e.g. {@link ActivityResultContracts.StartActivityForResult}.
     * @param <Input> The data type you will pass into your ActivityResult obj.
     * @param <Result> The data type you expect to be returned.
     */
    public static <Input,Result> ImprovedActivityResultLauncher<Input,Result> registerForActivityResult(ActivityResultCaller caller, ActivityResultContract<Input,Result> contract) {
        // Supply a callback through setOnActivityResult or launch before the result returns, or it
        // is dropped.
        return registerForActivityResult(caller,contract,null);
    }

    /**
     * @param caller A ComponentActivity or Fragment (from AndroidX dependencies).
     * @return ImprovedActivityResultLauncher with default StartActivityForResult contract.
     */

    public static ImprovedActivityResultLauncher<Intent,ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        // Input is an Intent and the result carries result code and data.
        return registerForActivityResult(caller, new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * @param onActivityResult Set onResult (How to respond to activity result).
     */
    public void setOnActivityResult(OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
    }


    /**
     * @param onActivityResult An alternative way to define how we get data back from the launched Activity/Operation. (Required if onResult wasn't defined during ImprovedActivityResultLauncher creation.)
     * @param input Pass some data in to interact with the launched Activity/Operation. If just using StartActivityForResult you can just pass in a normal Intent.
     */

    public void launch(Input input, OnActivityResult<Result> onActivityResult) {
        // Passing null keeps the previous callback rather than clearing it.
        if (onActivityResult != null) {
            this.onActivityResult = onActivityResult;
        }
        launcher.launch(input);
    }


    /**
     * @param input Pass some data in to interact with the launched Activity/Operation. If just using StartActivityForResult you can just pass in a normal Intent.
     */
    public void launch(Input input) {
        // Reuses the stored callback, so it stays unchanged.
        launch(input,onActivityResult);
    }


    /**
     * @param <O> Depends on what you need back from the activity/operation that has executed.
     */

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }
}
