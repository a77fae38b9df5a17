/*
 * Shows the merchant's withdrawal records in a single unpaged list. initData first observes
 * MyWalletViewModel's record LiveData, then asks for the records. Every non-null response builds a
 * new RecordAdapter over its data and installs it, so the list is replaced rather than appended
 * to. The binding created in initLayout is used by initView and by the observer.
 */
package com.example.caocao_business.ui.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.caocao_business.base.BaseActivity;
import com.example.caocao_business.databinding.ActivityMyWalletRecordBinding;
import com.example.caocao_business.databinding.ItemMyWalletRecordBinding;
import com.example.caocao_business.http.entity.MyWalletRecordResp;
import com.example.caocao_business.navigationBar.DefaultNavigationBar;

import java.util.List;

/**
 * 提现记录
 */
public class MyWalletRecordActivity extends BaseActivity {

    private ActivityMyWalletRecordBinding binding;

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("提现记录")
                .builder();
    }

    @Override
    protected void initView() {
        // Relies on initLayout having already set binding; without a layout manager, the
        // RecyclerView lays out no rows.
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        MyWalletViewModel myWalletViewModel = getViewModel(MyWalletViewModel.class);
        myWalletViewModel.myWalletRecordRespMutableLiveData.observe(this, resp -> {
            if (resp != null) {
                binding.rvRecord.setAdapter(new RecordAdapter(resp.getData()));
            }
        });
        myWalletViewModel.getMyWalletRecord();
    }

    @Override
    public View initLayout() {
        binding = ActivityMyWalletRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    /**
     * Static, so it holds no activity reference; it inflates through the parent's context instead
     * and keeps the given list as the same reference.
     */
    static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        private final List<MyWalletRecordResp.Record> records;

        RecordAdapter(List<MyWalletRecordResp.Record> records) {
            this.records = records;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(ItemMyWalletRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MyWalletRecordResp.Record record = records.get(position);
            // Money is shown as received, with a ￥ prefix and no number formatting.
            holder.binding.tvMoney.setText("￥" + record.getMoney());
            // Bank name and card number share one line, separated by a single space.
            holder.binding.tvBank.setText(record.getCard_bank() + " " + record.getCard_number());
            holder.binding.tvTime.setText(record.getCreate_time());
        }

        @Override
        public int getItemCount() {
            // Counts the list given at construction; a later response gets a new adapter instead
            // of changing this list.
            return records.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemMyWalletRecordBinding binding;

            Holder(ItemMyWalletRecordBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
