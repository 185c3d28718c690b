/*
 * Sends and receives files over RabbitMQ. sendMessage opens a connection and channel for each
 * call, declares the send queue, publishes the file bytes to it through the default exchange, and
 * then marks the task sent. startReveiveMessage first stops any running consumer. Then, only when
 * a receive host is set and the transfer type is "RMQ", it opens a recovering connection held in
 * static fields and registers a manual-ack consumer whose deliveries are saved to temp files and
 * passed to Mule. stopReceiveMessage cancels that consumer, closes the static channel and
 * connection, and leaves both null for the next start.
 */
package com.ecom.mule.component;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.mule.service.MuleService;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.api.MuleException;

public class RabbitMqComponent {
	private static Log log =LogFactory.getLog(RabbitMqComponent.class);
	/**
	 * Fixed consumer tag used by both basicConsume and basicCancel.
	 */
	private static String RABBITMQ_RECEIVE_CONSUMER_NAME = "RABBITMQ_RECEIVE_CONSUMER_NAME";
	/**
	 * Held statically so stopReceiveMessage can close what the last start opened; null while no
	 * receiver runs.
	 */
	private static Connection receive_connection = null;
	private static Channel receive_channel = null;
	/**
	 * A failure anywhere is wrapped in an AppException. The channel and the connection are each
	 * closed in finally if they were opened.
	 */
	public void sendMessage(String id, File file) throws AppException {
		Connection connection = null;
		Channel channel = null;
		try {
			log.info("<--rmq go:"+id);
			SystemConfig config = EportService.getSystemConfig();
			ConnectionFactory factory = new ConnectionFactory();
			
			// host
			factory.setHost(config.getRabbitMQSendHost());  
			
			
			if(StringUtils.isNotBlank(config.getRabbitMQSendUsername())) {
				// username
				factory.setUsername(config.getRabbitMQSendUsername());
			}

			if(StringUtils.isNotBlank(config.getRabbitMQSendPassword())) {
				// password
				factory.setPassword(config.getRabbitMQSendPassword());
			}
			
			if(StringUtils.isNotBlank(config.getRabbitMQSendVHost())) {
				// virtual host
				factory.setVirtualHost(config.getRabbitMQSendVHost());
			}
			
			// port
			factory.setPort(config.getRabbitMQSendPort());

			connection = factory.newConnection();
			channel = connection.createChannel();
			// QUEUE
			channel.queueDeclare(config.getRabbitMQSendQueuename(), config.getIsRabbitMQSendDurable(), false, false, null);
			// An empty exchange name publishes through the default exchange, routed by queue name.
			// The queueDeclare before it creates the queue if it is absent, and fails if the queue
			// already exists with a different durability.
			channel.basicPublish("", config.getRabbitMQSendQueuename(), null, FileUtils.readFileToByteArray(file));

			//change status 
			LogService.changeLogStatus(
					Const.TASK_STATUS_SENDED, id);
			log.info("<--rmq finish:"+id);
		} catch (Exception e) {
			throw new AppException("RabbitMqComponent发送错误" + e.getMessage(), e);
		} finally {
			try {
				if (channel!=null) {
					channel.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(connection!=null) {
				try {
					connection.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 启动RMQ接收
	 * @throws AppException
	 */
	public static void startReveiveMessage() throws AppException {
		// Stops first, so a repeated start never leaves an older consumer or connection open.
		stopReceiveMessage();
		try {
			log.info("-->rmq go.");
			SystemConfig config = EportService.getSystemConfig();
			// 如果IP是空 不启动
			if(StringUtils.isBlank(config.getRabbitMQReceiveHost()) || !"RMQ".equals(config.getTransferType())) return;
			
			ConnectionFactory factory = new ConnectionFactory();
			
			// host
			factory.setHost(config.getRabbitMQReceiveHost());  

			if(StringUtils.isNotBlank(config.getRabbitMQReceiveUsername())) {
				// username
				factory.setUsername(config.getRabbitMQReceiveUsername());
			}

			if(StringUtils.isNotBlank(config.getRabbitMQReceivePassword())) {
				// password
				factory.setPassword(config.getRabbitMQReceivePassword());
			}
			
			if(StringUtils.isNotBlank(config.getRabbitMQReceiveVHost())) {
				// virtual host
				factory.setVirtualHost(config.getRabbitMQReceiveVHost());
			}
			
			// port
			factory.setPort(config.getRabbitMQReceivePort());

			// add network recovery
			factory.setAutomaticRecoveryEnabled(true);
			
			// Stored in the static fields before the consumer is registered, so if a later step
			// fails, stopReceiveMessage can still close them.
			receive_connection = factory.newConnection();
			receive_channel = receive_connection.createChannel();
			// QUEUE
			receive_channel.queueDeclare(config.getRabbitMQReceiveQueuename(), config.getIsRabbitMQReceiveDurable(), false, false, null);

			Consumer consumer = new DefaultConsumer( receive_channel) {
				public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties,
						byte[] body) throws IOException {
					try {
						// Acknowledged only once saved. A MuleException is printed and an
						// IOException from saving goes to the client library, which closes the
						// channel; either way the broker keeps the unacknowledged message and
						// delivers it again once this channel is closed.
						RabbitMqComponent.saveReceiveObject(body);
						// getChannel is the consumer's own channel, and multiple=false
						// acknowledges just this delivery.
						getChannel().basicAck(envelope.getDeliveryTag(), false);
					} catch (MuleException e) {
						e.printStackTrace();
					}
				}
			};
			
			// autoAck is false, so the broker removes each message only when handleDelivery
			// acknowledges it. This consumer tag must match the one stopReceiveMessage cancels.
			receive_channel.basicConsume(config.getRabbitMQReceiveQueuename(), false, RABBITMQ_RECEIVE_CONSUMER_NAME, consumer);
			
			// Returns once consuming is registered; deliveries then arrive on the client library's
			// threads.
			log.info("-->rmq finish.");
		} catch (Exception e) {
			throw new AppException("-->启动RMQ error:"+e.getMessage(), e);
		}
	}
	
	/**
	 * On SUCCESS RECEIVING	
	 * @param message
	 * @throws IOException
	 * @throws MuleException
	 */
	private static void saveReceiveObject(byte[] message) throws IOException, MuleException {
		// A null body saves nothing, and the delivery is still acknowledged.
		if (message != null) {
			String messageId = UUID.randomUUID().toString();
			log.info("-->got rmq:"+messageId);
			// The new UUID names the file and also becomes the id of the receive log and of the
			// Mule message.
			File tmpFile = new File(Const.tempInboundPath
					+ messageId + ".dat");
			FileUtils.writeByteArrayToFile(tmpFile, message);
			LogService.startReceiveLog(messageId, null, null);
			MuleService.sendReceiveMessage(messageId);
		}
	}

	/**
	 * 关闭RMQ receive 
	 */
	public static void stopReceiveMessage() {
		try{
			// Each step has its own try, so a failed cancel still lets the channel and connection
			// be closed.
			if(null!=receive_channel && receive_channel.isOpen()) {
				receive_channel.basicCancel(RABBITMQ_RECEIVE_CONSUMER_NAME);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			if(null!=receive_channel) receive_channel.close() ;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			if(null!=receive_connection) receive_connection.close() ;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Set to null even if closing failed, so the next start builds new ones.
		receive_channel = null;
		receive_connection = null;
	}
}
