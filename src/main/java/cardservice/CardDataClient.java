package cardservice;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import records.DataRecord;
import requests.RecordRequest;

import java.io.Closeable;
import java.util.List;

/**
 * Also a lifecycle observer: once registered, close() runs at ON_DESTROY, so an observed client is
 * closed when its lifecycle ends.
 */
public interface CardDataClient extends Closeable, LifecycleObserver, OptionalModuleApi {

  /**
   * Processes the given request.
   *
   * @param request The request to process.
   * @return A task that returns the list of resulting records.
   */
  Task<List<DataRecord>> fetchRecords(RecordRequest request);


  /**
   * Closes the client. Also called when the observed lifecycle is destroyed.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

}
