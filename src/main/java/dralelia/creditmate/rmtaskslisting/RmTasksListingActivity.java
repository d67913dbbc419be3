/*
 * Shows the tasks for the stored dealer code. onCreate binds the views, sets up the toolbar and
 * starts one asynchronous request. The response callback parses the JSON into RmTask objects. It
 * then shows them in the RecyclerView, or hides the list and shows the Lottie animation when there
 * is nothing to show. Every failure path ends in a toast, and parse errors and network failures
 * are also logged to Crashlytics.
 */
package dralelia.creditmate.rmtaskslisting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dralelia.creditmate.R;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rmtaskslisting.adapter.RmTasksListingAdapter;
import dralelia.creditmate.rmtaskslisting.model.RmTask;
import dralelia.creditmate.utils.PreferenceStore;

public class RmTasksListingActivity extends AppCompatActivity {
    @BindView(R.id.rv_rm_tasks_listing)
    RecyclerView rvRmTasksListing;
    @BindView(R.id.tb_rm_tasks)
    Toolbar tbRmTasks;
    @BindView(R.id.lav_rm_tasks)
    LottieAnimationView lavRmTasks;
    RmTasksListingAdapter adapter;

    /**
     * Expects an object with string "message" and "status" members and, when status is "200", a
     * "data" array. A missing member or a value of the wrong JSON kind throws, and the catch shows
     * that exception's message.
     */
    private void parseRmTasksResponse(JsonElement response) {
        try{
            JsonObject rmTasksJsonResponse = response.getAsJsonObject();
            String message = rmTasksJsonResponse.get("message").getAsString();
            String status = rmTasksJsonResponse.get("status").getAsString();
            Log.d("RmTasksListingActivity", "parseRmTaskResponse: Response "+status+message);
            // Compares the status text, not the HTTP code. A body with "status":"404" arrives here
            // as a successful HTTP response and goes to the else branch.
            if(status.equalsIgnoreCase("200")){
                JsonArray tasksJsonData = rmTasksJsonResponse.get("data").getAsJsonArray();
                if(tasksJsonData.size()>0){
                    // The layout manager has to be set before showTasks attaches the adapter. Here
                    // it is set only once the data is known to be non-empty.
                    setupRecyclerView();
                    ArrayList<RmTask> rmTasks = new ArrayList<>();
                    rvRmTasksListing.setVisibility(View.VISIBLE);
                    lavRmTasks.setVisibility(View.GONE);
                    for(int i = 0; i<tasksJsonData.size();i++){
                        RmTask rmTask = new RmTask();
                        // Each element maps "dealer" to the customer name, "name" to the task text
                        // and "created_on" to the date. All three must be present.
                        String customerName = tasksJsonData.get(i).getAsJsonObject().get("dealer").getAsString();
                        String task = tasksJsonData.get(i).getAsJsonObject().get("name").getAsString();
                        String createdOn = tasksJsonData.get(i).getAsJsonObject().get("created_on").getAsString();
                        rmTask.setCustomerName(customerName);
                        rmTask.setTask(task);
                        rmTask.setCreatedOn(createdOn);
                        rmTasks.add(rmTask);
                        // Runs on every pass, so a new adapter is attached each time with the list
                        // built so far. For a 3-element array, adapters over 1, 2 and then 3 tasks
                        // are attached, and the last one stays.
                        showTasks(rmTasks);
                    }
                }else{
                    rvRmTasksListing.setVisibility(View.GONE);
                    lavRmTasks.setVisibility(View.VISIBLE);
                }
            }else{
                rvRmTasksListing.setVisibility(View.GONE);
                lavRmTasks.setVisibility(View.VISIBLE);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a non-compact adapter, so every task is listed and no row is bold. The adapter shares
     * the caller's list object.
     */
    private void showTasks(ArrayList<RmTask> rmTasks) {
        adapter = new RmTasksListingAdapter(rmTasks,false);
        rvRmTasksListing.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void fetchRmTasks(){
       ApiService rmApiService = RetrofitClient.getRetrofit().create(ApiService.class);
       // The dealer code is read from preferences when the call is made. Callbacks are delivered
       // on the main thread, so they can touch views and show toasts.
       rmApiService.getTasks(PreferenceStore.getInstance(this).getDealerCode()).enqueue(new Callback<JsonElement>() {
           @Override
           public final void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
               // A non-2xx HTTP reply gets a generic toast and leaves the views as they are,
               // without parsing.
               if(response.isSuccessful()){
                   Log.d("RmTasksListingActivity", "onResponse: Tasks "+response.body());
                   parseRmTasksResponse(response.body());
               }else{
                   Toast.makeText(RmTasksListingActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public final void onFailure(Call<JsonElement> call, Throwable exception) {
               Crashlytics.log(exception.getMessage());
               Toast.makeText(RmTasksListingActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
               exception.printStackTrace();
           }
       });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With nested scrolling off, the list does not pass its scroll gestures to an enclosing
        // scrolling parent.
        rvRmTasksListing.setNestedScrollingEnabled(false);
        rvRmTasksListing.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rm_tasks_listing);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tbRmTasks.setTitle("Tasks Listing");
        tbRmTasks.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbRmTasks);
        // getSupportActionBar is non-null only after setSupportActionBar has installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        fetchRmTasks();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
