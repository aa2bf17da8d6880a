package app.barcode.create;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import app.barcode.BarcodeModel;
import barcode.repository.BarcodesRepository;
import events.Event;
import runtime.Intrinsics;

public final class BarcodeResultViewModel
  extends ViewModel
{
  public final BarcodesRepository barcodesRepository;
  public int requestCount;
  public final b0_2<Event<BarcodeModel>> resultSource;
  public final b0_2 results;
  
  public BarcodeResultViewModel(BarcodesRepository paramBarcodesRepository)
  {
    Intrinsics.checkNotNullParameter(paramBarcodesRepository, "barcodesRepository");
    this.barcodesRepository = paramBarcodesRepository;
    this.resultSource = new b0_2<>();
    // results is the very same object as resultSource, not a copy, so anything posted to
    // resultSource reaches observers of results.
    this.results = this.resultSource;
  }
}
