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

import c.d;
import c.l;

import com.airbnb.lottie.LottieAnimationView;
import com.google.a.i;
import com.google.a.k;
import com.google.a.n;

import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rmtaskslisting.adapter.RmTasksListingAdapter;
import dralelia.creditmate.rmtaskslisting.model.RmTask;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Lists tasks for the dealer code kept in PreferenceStore. The animation view takes the list's
 * place whenever there is nothing to show.
 */
public class RmTasksListingActivity extends AppCompatActivity {
    @BindView(R.id.rv_rm_tasks_listing)
    RecyclerView rvRmTasksListing;
    @BindView(R.id.tb_rm_tasks)
    Toolbar tbRmTasks;
    @BindView(R.id.lav_rm_tasks)
    LottieAnimationView lavRmTasks;
    RmTasksListingAdapter adapter;

    /**
     * The status is compared as text, so "200" matches but any other value hides the list and
     * shows the server's message instead.
     */
    private void parseRmTasksResponse(k response) {
        try{
            n rmTasksJsonResponse = response.l();
            String message = rmTasksJsonResponse.b("message").c();
            String status = rmTasksJsonResponse.b("status").c();
            Log.d("RmTasksListingActivity", "parseRmTaskResponse: Response "+status+message);
            if(status.equalsIgnoreCase("200")){
                i tasksJsonData = rmTasksJsonResponse.b("data").m();
                // An empty "data" array hides the list and shows the animation. No adapter or
                // layout manager is attached in that case.
                if(tasksJsonData.a()>0){
                    setupRecyclerView();
                    ArrayList<RmTask> rmTasks = new ArrayList<>();
                    rvRmTasksListing.setVisibility(View.VISIBLE);
                    lavRmTasks.setVisibility(View.GONE);
                    for(int i = 0; i<tasksJsonData.a();i++){
                        RmTask rmTask = new RmTask();
                        // The entry's "dealer" key is stored as the task's customer name, and
                        // "name" is stored as the task text.
                        String customerName = tasksJsonData.a(i).l().b("dealer").c();
                        String task = tasksJsonData.a(i).l().b("name").c();
                        String createdOn = tasksJsonData.a(i).l().b("created_on").c();
                        rmTask.setCustomerName(customerName);
                        rmTask.setTask(task);
                        rmTask.setCreatedOn(createdOn);
                        rmTasks.add(rmTask);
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
            com.crashlytics.android.a_2.a(e.getMessage());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showTasks(ArrayList<RmTask> rmTasks) {
        adapter = new RmTasksListingAdapter(rmTasks,false);
        rvRmTasksListing.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void fetchRmTasks(){
       ApiService rmApiService = RetrofitClient.getRetrofit().a(ApiService.class);
       // Tasks are requested for the dealer code saved in PreferenceStore.
       rmApiService.getTasks(PreferenceStore.getInstance(this).getDealerCode()).a(new d<k>() {
           @Override
           public final void a(l<k> response) {
               if(response.b()){
                   Log.d("RmTasksListingActivity", "onResponse: Tasks "+response.c());
                   parseRmTasksResponse(response.c());
               }else{
                   Toast.makeText(RmTasksListingActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public final void a(Throwable exception) {
               com.crashlytics.android.a_2.a(exception.getMessage());
               Toast.makeText(RmTasksListingActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
               exception.printStackTrace();
           }
       });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRmTasksListing.setNestedScrollingEnabled(false);
        rvRmTasksListing.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rm_tasks_listing);
        // Views must be bound before fetchRmTasks, because the callback writes to them.
        ButterKnife.bind(this);
        tbRmTasks.setTitle("Tasks Listing");
        tbRmTasks.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbRmTasks);
        a().a(true);
        a().a();
        fetchRmTasks();
    }

    @Override
    public final boolean b() {
        onBackPressed();
        return true;
    }
}
