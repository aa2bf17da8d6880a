/*
 * Holds the repository that a barcode-creation screen saves through, and exposes a LiveData of
 * single-use events that carry a BarcodeModel. The field results is the same object as
 * resultSource, so whatever is set on the mutable source reaches observers of results.
 */
package app.barcode.create;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.barcode.BarcodeModel;
import barcode.repository.BarcodesRepository;
import event.Event;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeResultViewModel
  extends ViewModel
{
  public final BarcodesRepository barcodesRepository;
  public int requestCount;
  public final MutableLiveData<Event<BarcodeModel>> resultSource;
  public final MutableLiveData results;
  
  public BarcodeResultViewModel(BarcodesRepository paramBarcodesRepository)
  {
    Intrinsics.checkNotNullParameter(paramBarcodesRepository, "barcodesRepository");
    this.barcodesRepository = paramBarcodesRepository;
    this.resultSource = new MutableLiveData<>();
    this.results = this.resultSource;
  }
}
